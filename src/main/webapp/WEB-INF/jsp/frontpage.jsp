<% pageContext.setAttribute("title", "Etusivu"); %>
<%@ include file="header.jspf" %>
<p>Tervetuloa laitelainaukseen! Täältä voit selata lainattavia laitteita ja varata niitä kalenterista.</p>
<h2>Uutiset</h2>
<c:forEach var="update" items="${frontPageBean.updates}">
  <p><strong><c:out value="${update.date}"/></strong> <c:out value="${update.news}"/></p>
</c:forEach>
<%@ include file="footer.jspf" %>
