<% pageContext.setAttribute("title", "Omat tiedot"); %>
<%@ include file="header.jspf" %>
<html:errors/>
<html:form action="/OwnInformationExecute">
<table>
  <tr><th>Käyttäjätunnus</th><td><c:out value="${ownInformationBean.username}"/></td></tr>
  <%@ include file="userfields.jspf" %>
  <%@ include file="passwordfields.jspf" %>
  <c:choose>
    <c:when test="${ownInformationBean.userRights == 1}">
      <tr><th>Oppilaitos</th><td><html:text property="school" size="30"/></td></tr>
      <tr><th>Opiskelijanumero</th><td><html:text property="studentID" size="30"/></td></tr>
      <tr><th>Lainaajaryhmät</th><td>
        <c:forEach var="group" items="${ownInformationBean.ownUserGroups}"><c:out value="${group.name}"/><br></c:forEach></td></tr>
    </c:when>
    <c:otherwise>
      <tr><th>Oikeudet</th><td>${ownInformationBean.userRights == 2 ? 'Pääylläpitäjä' : 'Ylläpitäjä'}</td></tr>
    </c:otherwise>
  </c:choose>
</table>
<html:submit value="Tallenna"/> <html:cancel value="Peruuta"/>
</html:form>
<%@ include file="footer.jspf" %>
