<% pageContext.setAttribute("title", "Omat varaukset"); %>
<%@ include file="header.jspf" %>
<table>
  <tr><th>Laite</th><th>Alkaa</th><th>Päättyy</th><th></th></tr>
  <c:forEach var="reservation" items="${reservationsOwnBean.ownReservations}">
    <tr>
      <td><c:out value="${reservation.reservedDevice.name}"/></td>
      <td><fmt:formatDate value="${reservation.beginDate.time}" pattern="d.M.yyyy H:mm"/></td>
      <td><fmt:formatDate value="${reservation.endDate.time}" pattern="d.M.yyyy H:mm"/></td>
      <td><a href="${ctx}/ReservationOwnRemove.do?selectedReservation=${reservation.reservationID}">Poista</a></td>
    </tr>
  </c:forEach>
</table>
<c:if test="${empty reservationsOwnBean.ownReservations}"><p>Sinulla ei ole varauksia.</p></c:if>
<%@ include file="footer.jspf" %>
