<% pageContext.setAttribute("title", "Lainausehdot"); %>
<%@ include file="header.jspf" %>
<ol>
  <li>Laitteita voivat lainata rekisteröityneet lainaajat, jotka kuuluvat voimassa olevaan lainaajaryhmään, sekä ylläpitäjät.</li>
  <li>Laite varataan varauskalenterista. Varauksen voi tehdä enintään vuoden päähän.</li>
  <li>Lainaaja vastaa laitteesta ja sen tarvikkeista koko laina-ajan. Laite palautetaan sovittuna aikana kaikkine tarvikkeineen.</li>
  <li>Vioista ja puuttuvista tarvikkeista ilmoitetaan ylläpitäjille heti.</li>
  <li>Varauksen voi perua omista varauksista ennen laina-ajan alkua.</li>
</ol>
<%@ include file="footer.jspf" %>
