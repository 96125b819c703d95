<% pageContext.setAttribute("title", "Laite"); %>
<%@ include file="header.jspf" %>
<c:set var="device" value="${deviceBean.device}"/>
<c:choose>
  <c:when test="${empty device}"><p>Laitetta ei löytynyt.</p></c:when>
  <c:otherwise>
    <h2><c:out value="${device.name}"/></h2>
    <c:if test="${not empty device.picturePath}"><p><img src="<c:out value='${device.picturePath}'/>" alt="<c:out value='${device.name}'/>"></p></c:if>
    <table>
      <tr><th>Laiteryhmä</th><td><c:out value="${device.deviceGroup.name}"/></td></tr>
      <tr><th>Kuvaus</th><td><c:out value="${device.description}"/></td></tr>
      <tr><th>Sisältöluettelo</th><td><c:out value="${device.inventaryList}"/></td></tr>
      <tr><th>Käyttöohjeet</th><td><c:out value="${device.instructions}"/></td></tr>
      <tr><th>Lisätiedot</th><td><c:out value="${device.additionalInformation}"/></td></tr>
      <tr><th>Hankintapäivä</th><td><c:if test="${not empty device.acquisitionDate}"><fmt:formatDate value="${device.acquisitionDate.time}" pattern="d.M.yyyy"/></c:if></td></tr>
    </table>
    <p><a href="${ctx}/Reservations.do?selectedDevice=${device.deviceID}">Laitteen varauskalenteri</a></p>
  </c:otherwise>
</c:choose>
<%@ include file="footer.jspf" %>
