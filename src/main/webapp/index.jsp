<% response.sendRedirect(request.getContextPath() + "/FrontPage.do"); %>
