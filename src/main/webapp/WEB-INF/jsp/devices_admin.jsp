<% pageContext.setAttribute("title", "Laitteiden ylläpito"); %>
<%@ include file="header.jspf" %>
<c:set var="listAction" value="/DevicesAdmin.do"/>
<%@ include file="devicegroupchoice.jspf" %>
<p><a href="${ctx}/DeviceAdd.do">Lisää laite</a></p>
<table>
  <tr><th>Laite</th><th>Laiteryhmä</th><th>Lainaajaryhmä</th><th></th></tr>
  <c:forEach var="device" items="${devicesBean.devices}">
    <tr>
      <td><a href="${ctx}/Device.do?selectedDevice=${device.deviceID}"><c:out value="${device.name}"/></a></td>
      <td><c:out value="${device.deviceGroup.name}"/></td>
      <td><c:out value="${device.userGroup.name}"/></td>
      <td><a href="${ctx}/DeviceModify.do?selectedDevice=${device.deviceID}">Muokkaa</a>
        <a href="${ctx}/DeviceRemove.do?selectedDevice=${device.deviceID}">Poista</a></td>
    </tr>
  </c:forEach>
</table>
<%@ include file="footer.jspf" %>
