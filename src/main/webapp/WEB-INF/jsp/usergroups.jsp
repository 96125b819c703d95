<% pageContext.setAttribute("title", "Lainaajaryhmät"); %>
<%@ include file="header.jspf" %>
<p><a href="${ctx}/UserGroupAdd.do">Lisää lainaajaryhmä</a></p>
<table>
  <tr><th>Nimi</th><th>Alkaa</th><th>Päättyy</th><th>Kuvaus</th><th></th></tr>
  <c:forEach var="group" items="${userGroupsBean.userGroups}">
    <tr>
      <td><c:out value="${group.name}"/></td>
      <td><c:if test="${not empty group.beginDate}"><fmt:formatDate value="${group.beginDate.time}" pattern="d.M.yyyy"/></c:if></td>
      <td><c:if test="${not empty group.endDate}"><fmt:formatDate value="${group.endDate.time}" pattern="d.M.yyyy"/></c:if></td>
      <td><c:out value="${group.description}"/></td>
      <td><a href="${ctx}/UserGroupMembers.do?selectedUserGroup=${group.userGroupID}">Jäsenet</a>
        <a href="${ctx}/UserGroupModify.do?selectedUserGroup=${group.userGroupID}">Muokkaa</a>
        <a href="${ctx}/UserGroupRemove.do?selectedUserGroup=${group.userGroupID}">Poista</a></td>
    </tr>
  </c:forEach>
</table>
<%@ include file="footer.jspf" %>
