<%@ page import="java.util.Calendar, java.util.GregorianCalendar, fi.sylevik.lainain.Device, fi.sylevik.lainain.Reservation, fi.sylevik.lainain.beans.ReservationsSummaryBean" %>
<% pageContext.setAttribute("title", "Kaikki varaukset"); %>
<%@ include file="header.jspf" %>
<%
	ReservationsSummaryBean summary = (ReservationsSummaryBean) session.getAttribute("reservationsSummaryBean");
	String view = request.getContextPath() + "/ReservationsSummary.do";
	GregorianCalendar monthBegin = (GregorianCalendar) summary.getSelectedDateTime().clone();
	monthBegin.set(Calendar.DAY_OF_MONTH, 1);
	monthBegin.set(Calendar.HOUR_OF_DAY, 0);
	monthBegin.set(Calendar.MINUTE, 0);
	monthBegin.set(Calendar.SECOND, 0);
	monthBegin.set(Calendar.MILLISECOND, 0);
	GregorianCalendar monthEnd = (GregorianCalendar) monthBegin.clone();
	monthEnd.add(Calendar.MONTH, 1);
	GregorianCalendar previous = (GregorianCalendar) monthBegin.clone();
	previous.add(Calendar.MONTH, -1);
%>
<html:form action="/ReservationsSummaryUpdate">
  Laiteryhmät:
  <c:forEach var="group" items="${reservationsSummaryBean.deviceGroups}">
    <label><html:multibox property="selectedDeviceGroups" value="${group.deviceGroupID}"/><c:out value="${group.name}"/></label>
  </c:forEach>
  <html:submit value="Näytä"/>
</html:form>
<p>
  <a href="<%= view %>?selectedYear=<%= previous.get(Calendar.YEAR) %>&amp;selectedMonth=<%= previous.get(Calendar.MONTH) %>">&lsaquo; edellinen kuukausi</a>
  <strong><%= monthBegin.get(Calendar.MONTH) + 1 %>/<%= monthBegin.get(Calendar.YEAR) %></strong>
  <a href="<%= view %>?selectedYear=<%= monthEnd.get(Calendar.YEAR) %>&amp;selectedMonth=<%= monthEnd.get(Calendar.MONTH) %>">seuraava kuukausi &rsaquo;</a>
</p>
<table id="summary">
  <tr><th>Laite</th><th>Varaukset</th></tr>
<%	for (Device device : summary.getSelectedDevices()) {
		pageContext.setAttribute("device", device); %>
  <tr>
    <td><c:out value="${device.name}"/></td>
    <td>
<%		for (Object item : summary.getReservations().get(device)) {
			Reservation reservation = (Reservation) item;
			if (reservation.getBeginDate() == null || reservation.getEndDate() == null
					|| !reservation.getBeginDate().before(monthEnd) || !reservation.getEndDate().after(monthBegin)) {
				continue;
			}
			pageContext.setAttribute("reservation", reservation); %>
      <div><fmt:formatDate value="${reservation.beginDate.time}" pattern="d.M.yyyy H:mm"/> &ndash; <fmt:formatDate value="${reservation.endDate.time}" pattern="d.M.yyyy H:mm"/>
        <c:out value="${reservation.reserver.firstName} ${reservation.reserver.lastName}"/></div>
<%		} %>
    </td>
  </tr>
<%	} %>
</table>
<%@ include file="footer.jspf" %>
