<% pageContext.setAttribute("title", "Laiteryhmä"); %>
<%@ include file="header.jspf" %>
<html:errors/>
<html:form action="${deviceGroupAddModifyBean.modify ? '/DeviceGroupModifyExecute' : '/DeviceGroupAddExecute'}">
<table>
  <tr><th>Nimi</th><td><html:text property="name" size="40"/></td></tr>
  <tr><th>Kuvaus</th><td><html:textarea property="description" rows="4" cols="50"/></td></tr>
</table>
<html:submit value="Tallenna"/> <html:cancel value="Peruuta"/>
</html:form>
<%@ include file="footer.jspf" %>
