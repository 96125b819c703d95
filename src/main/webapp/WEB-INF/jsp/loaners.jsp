<% pageContext.setAttribute("title", "Lainaajat"); %>
<%@ include file="header.jspf" %>
<form action="${ctx}/Loaners.do" method="get">
  Lainaajaryhmä
  <select name="selectedUserGroup">
    <option value="-2" ${loanersBean.selectedUserGroupID == -2 ? 'selected' : ''}>Kaikki</option>
    <option value="-1" ${loanersBean.selectedUserGroupID == -1 ? 'selected' : ''}>Ei ryhmää</option>
    <c:forEach var="group" items="${loanersBean.userGroups}">
      <option value="${group.userGroupID}" ${loanersBean.selectedUserGroupID == group.userGroupID ? 'selected' : ''}><c:out value="${group.name}"/></option>
    </c:forEach>
  </select>
  <input type="submit" value="Näytä">
</form>
<p><a href="${ctx}/LoanerAdd.do">Lisää lainaaja</a></p>
<table>
  <tr><th>Nimi</th><th>Käyttäjätunnus</th><th>Sähköpostiosoite</th><th>Puhelinnumero</th><th>Oppilaitos</th><th></th></tr>
  <c:forEach var="loaner" items="${loanersBean.loaners}">
    <c:url var="modify" value="/LoanerModify.do"><c:param name="selectedLoaner" value="${loaner.username}"/></c:url>
    <c:url var="remove" value="/LoanerRemove.do"><c:param name="selectedLoaner" value="${loaner.username}"/></c:url>
    <tr>
      <td><c:out value="${loaner.firstName} ${loaner.lastName}"/></td>
      <td><c:out value="${loaner.username}"/></td>
      <td><c:out value="${loaner.email}"/></td>
      <td><c:out value="${loaner.phoneNumber}"/></td>
      <td><c:out value="${loaner.school}"/></td>
      <td><a href="${modify}">Muokkaa</a> <a href="${remove}">Poista</a></td>
    </tr>
  </c:forEach>
</table>
<%@ include file="footer.jspf" %>
