<% pageContext.setAttribute("title", "Laitteet"); %>
<%@ include file="header.jspf" %>
<c:set var="listAction" value="/Devices.do"/>
<%@ include file="devicegroupchoice.jspf" %>
<table>
  <tr><th>Laite</th><th>Laiteryhmä</th><th></th></tr>
  <c:forEach var="device" items="${devicesBean.devices}">
    <tr>
      <td><a href="${ctx}/Device.do?selectedDevice=${device.deviceID}"><c:out value="${device.name}"/></a></td>
      <td><c:out value="${device.deviceGroup.name}"/></td>
      <td><a href="${ctx}/Reservations.do?selectedDevice=${device.deviceID}">Varaukset</a></td>
    </tr>
  </c:forEach>
</table>
<%@ include file="footer.jspf" %>
