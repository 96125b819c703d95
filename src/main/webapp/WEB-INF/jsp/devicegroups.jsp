<% pageContext.setAttribute("title", "Laiteryhmät"); %>
<%@ include file="header.jspf" %>
<p><a href="${ctx}/DeviceGroupAdd.do">Lisää laiteryhmä</a></p>
<table>
  <tr><th>Nimi</th><th>Kuvaus</th><th></th></tr>
  <c:forEach var="group" items="${deviceGroupsBean.deviceGroups}">
    <tr>
      <td><c:out value="${group.name}"/></td>
      <td><c:out value="${group.description}"/></td>
      <td><a href="${ctx}/DeviceGroupModify.do?selectedDeviceGroup=${group.deviceGroupID}">Muokkaa</a>
        <a href="${ctx}/DeviceGroupRemove.do?selectedDeviceGroup=${group.deviceGroupID}">Poista</a></td>
    </tr>
  </c:forEach>
</table>
<%@ include file="footer.jspf" %>
