<% pageContext.setAttribute("title", "Virhe"); %>
<%@ include file="header.jspf" %>
<p class="errors" id="error"><bean:message key="errorpage.${errorPageBean.errorCode}"/></p>
<p><a href="${ctx}/FrontPage.do">Etusivulle</a></p>
<%@ include file="footer.jspf" %>
