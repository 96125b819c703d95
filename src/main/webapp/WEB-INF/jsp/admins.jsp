<% pageContext.setAttribute("title", "Ylläpitäjät"); %>
<%@ include file="header.jspf" %>
<p><a href="${ctx}/AdminAdd.do">Lisää ylläpitäjä</a></p>
<table>
  <tr><th>Nimi</th><th>Käyttäjätunnus</th><th>Sähköpostiosoite</th><th>Puhelinnumero</th><th>Oikeudet</th><th></th></tr>
  <c:forEach var="admin" items="${adminsBean.admins}">
    <c:url var="modify" value="/AdminModify.do"><c:param name="selectedAdmin" value="${admin.username}"/></c:url>
    <c:url var="remove" value="/AdminRemove.do"><c:param name="selectedAdmin" value="${admin.username}"/></c:url>
    <tr>
      <td><c:out value="${admin.firstName} ${admin.lastName}"/></td>
      <td><c:out value="${admin.username}"/></td>
      <td><c:out value="${admin.email}"/></td>
      <td><c:out value="${admin.phoneNumber}"/></td>
      <td>${admin.level == 2 ? 'Pääylläpitäjä' : 'Ylläpitäjä'}</td>
      <td><a href="${modify}">Muokkaa</a> <a href="${remove}">Poista</a></td>
    </tr>
  </c:forEach>
</table>
<%@ include file="footer.jspf" %>
