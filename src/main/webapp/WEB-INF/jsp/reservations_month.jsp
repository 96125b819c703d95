<% int level = 0; pageContext.setAttribute("title", "Kuukausikohtaiset varaukset"); %>
<%@ include file="reservations.jspf" %>
