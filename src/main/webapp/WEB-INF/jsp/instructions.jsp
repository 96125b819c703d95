<% pageContext.setAttribute("title", "Ohjeet"); %>
<%@ include file="header.jspf" %>
<ol>
  <li>Rekisteröidy lainaajaksi. Tarvitset lainaajaryhmäsi salasanan, jonka saat kurssin tai ryhmän vastuuhenkilöltä.</li>
  <li>Kirjaudu sisään käyttäjätunnuksellasi.</li>
  <li>Valitse laite laitelistasta tai varauskalenterista ja katso sen vapaat ajat kuukausi-, viikko- tai päivänäkymästä.</li>
  <li>Anna varauksen alkamis- ja päättymispäivä (muoto p.k.vvvv) ja tunnit (0-23), tai valitse ne kalenterista, ja tee varaus.</li>
  <li>Omat varaukset näet ja voit poistaa kohdasta Omat varaukset.</li>
</ol>
<%@ include file="footer.jspf" %>
