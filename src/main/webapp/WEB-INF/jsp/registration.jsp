<% pageContext.setAttribute("title", "Luo uusi tunnus"); %>
<%@ include file="header.jspf" %>
<html:errors/>
<html:form action="/RegistrationExecute">
<table>
  <%@ include file="userfields.jspf" %>
  <tr><th>Oppilaitos</th><td><html:text property="school" size="30"/></td></tr>
  <tr><th>Opiskelijanumero</th><td><html:text property="studentID" size="30"/></td></tr>
  <tr><th>Käyttäjätunnus</th><td><html:text property="username" size="30"/></td></tr>
  <%@ include file="passwordfields.jspf" %>
  <tr><th>Lainaajaryhmä</th><td>
    <html:select property="selectedUserGroup">
      <c:forEach var="group" items="${registrationBean.userGroups}">
        <html:option value="${group.userGroupID}"><c:out value="${group.name}"/></html:option>
      </c:forEach>
    </html:select></td></tr>
  <tr><th>Lainaajaryhmän salasana</th><td><html:password property="userGroupPassword" size="30"/></td></tr>
</table>
<html:submit value="Rekisteröidy"/> <html:cancel value="Peruuta"/>
</html:form>
<%@ include file="footer.jspf" %>
