<% pageContext.setAttribute("title", "Lainaajaryhmä"); %>
<%@ include file="header.jspf" %>
<html:errors/>
<html:form action="${userGroupAddModifyBean.modify ? '/UserGroupModifyExecute' : '/UserGroupAddExecute'}">
<table>
  <tr><th>Nimi</th><td><html:text property="name" size="40"/></td></tr>
  <tr><th>Salasana</th><td><html:text property="password" size="20"/></td></tr>
  <tr><th>Kuvaus</th><td><html:textarea property="description" rows="4" cols="50"/></td></tr>
  <tr><th>Alkamispäivä (p.k.vvvv)</th><td><html:text property="beginDate" size="10"/></td></tr>
  <tr><th>Päättymispäivä (p.k.vvvv)</th><td><html:text property="endDate" size="10"/></td></tr>
</table>
<html:submit value="Tallenna"/> <html:cancel value="Peruuta"/>
</html:form>
<%@ include file="footer.jspf" %>
