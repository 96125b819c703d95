<% pageContext.setAttribute("title", "Lainaajaryhmän jäsenet"); %>
<%@ include file="header.jspf" %>
<h2><c:out value="${userGroupMembersBean.userGroup.name}"/></h2>
<table>
  <tr><th>Jäsen</th><th>Käyttäjätunnus</th><th></th></tr>
  <c:forEach var="loaner" items="${userGroupMembersBean.userGroupMembers}">
    <c:url var="remove" value="/UserGroupMemberRemove.do"><c:param name="selectedGroupMember" value="${loaner.username}"/></c:url>
    <tr>
      <td><c:out value="${loaner.firstName} ${loaner.lastName}"/></td>
      <td><c:out value="${loaner.username}"/></td>
      <td><a href="${remove}">Poista ryhmästä</a></td>
    </tr>
  </c:forEach>
</table>
<form action="${ctx}/UserGroupMemberAdd.do" method="get">
  Lisää lainaaja
  <select name="selectedOtherLoaner">
    <c:forEach var="loaner" items="${userGroupMembersBean.otherLoaners}">
      <option value="<c:out value='${loaner.username}'/>"><c:out value="${loaner.lastName} ${loaner.firstName} (${loaner.username})"/></option>
    </c:forEach>
  </select>
  <input type="submit" value="Lisää">
</form>
<p><a href="${ctx}/UserGroups.do">Takaisin lainaajaryhmiin</a></p>
<%@ include file="footer.jspf" %>
