<% int level = 1; pageContext.setAttribute("title", "Viikkokohtaiset varaukset"); %>
<%@ include file="reservations.jspf" %>
