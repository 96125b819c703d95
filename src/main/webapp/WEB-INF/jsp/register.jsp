<% pageContext.setAttribute("title", "Rekisteröidy"); %>
<%@ include file="header.jspf" %>
<p>Laitteita voivat varata rekisteröityneet lainaajat. Rekisteröityessäsi liityt johonkin voimassa olevaan
lainaajaryhmään; tarvitset sen salasanan, jonka saat ryhmän vastuuhenkilöltä.</p>
<p>Lue ensin <a href="${ctx}/Conditions.do">lainausehdot</a>.</p>
<p><a href="${ctx}/Registration.do">Luo uusi tunnus</a></p>
<%@ include file="footer.jspf" %>
