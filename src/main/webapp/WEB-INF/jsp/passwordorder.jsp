<% pageContext.setAttribute("title", "Tilaa salasana"); %>
<%@ include file="header.jspf" %>
<p>Anna sähköpostiosoite, jolla olet rekisteröitynyt. Käyttäjätunnuksesi ja salasanasi lähetetään siihen.</p>
<html:errors/>
<html:form action="/PasswordOrder">
  Sähköpostiosoite <html:text property="email" size="30"/>
  <html:submit value="Lähetä"/> <html:cancel value="Peruuta"/>
</html:form>
<%@ include file="footer.jspf" %>
