<% int level = 2; pageContext.setAttribute("title", "Päiväkohtaiset varaukset"); %>
<%@ include file="reservations.jspf" %>
