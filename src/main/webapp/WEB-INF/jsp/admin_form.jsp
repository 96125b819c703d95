<% pageContext.setAttribute("title", "Ylläpitäjä"); %>
<%@ include file="header.jspf" %>
<c:set var="formBean" value="${adminAddModifyBean}"/>
<html:errors/>
<html:form action="${formBean.modify ? '/AdminModifyExecute' : '/AdminAddExecute'}">
<table>
  <%@ include file="userfields.jspf" %>
  <%@ include file="usernamefield.jspf" %>
  <%@ include file="passwordfields.jspf" %>
  <tr><th>Oikeudet</th><td><html:select property="level">
    <html:option value="2">Pääylläpitäjä</html:option>
    <html:option value="3">Ylläpitäjä</html:option>
  </html:select></td></tr>
</table>
<html:submit value="Tallenna"/> <html:cancel value="Peruuta"/>
</html:form>
<%@ include file="footer.jspf" %>
