<% pageContext.setAttribute("title", "Anna palautetta"); %>
<%@ include file="header.jspf" %>
<html:errors/>
<html:form action="/FeedbackSend">
<table>
  <tr><th>Nimi</th><td><html:text property="name" size="40"/></td></tr>
  <tr><th>Sähköpostiosoite</th><td><html:text property="email" size="40"/></td></tr>
  <tr><th>Otsikko</th><td><html:text property="title" size="40"/></td></tr>
  <tr><th>Palaute</th><td><html:textarea property="feedback" rows="8" cols="60"/></td></tr>
</table>
<html:submit value="Lähetä"/> <html:cancel value="Peruuta"/>
</html:form>
<%@ include file="footer.jspf" %>
