<% pageContext.setAttribute("title", "Lainaaja"); %>
<%@ include file="header.jspf" %>
<c:set var="formBean" value="${loanerAddModifyBean}"/>
<html:errors/>
<html:form action="${formBean.modify ? '/LoanerModifyExecute' : '/LoanerAddExecute'}">
<table>
  <%@ include file="userfields.jspf" %>
  <tr><th>Oppilaitos</th><td><html:text property="school" size="30"/></td></tr>
  <tr><th>Opiskelijanumero</th><td><html:text property="studentID" size="30"/></td></tr>
  <%@ include file="usernamefield.jspf" %>
  <%@ include file="passwordfields.jspf" %>
  <tr><th>Lainaajaryhmät</th><td>
    <c:forEach var="group" items="${formBean.userGroups}">
      <label><html:multibox property="selectedUserGroups" value="${group.userGroupID}"/><c:out value="${group.name}"/></label><br>
    </c:forEach></td></tr>
</table>
<html:submit value="Tallenna"/> <html:cancel value="Peruuta"/>
</html:form>
<%@ include file="footer.jspf" %>
