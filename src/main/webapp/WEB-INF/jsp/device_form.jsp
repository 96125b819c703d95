<% pageContext.setAttribute("title", "Laite"); %>
<%@ include file="header.jspf" %>
<c:set var="formBean" value="${deviceAddModifyBean}"/>
<html:errors/>
<html:form action="${formBean.modify ? '/DeviceModifyExecute' : '/DeviceAddExecute'}" enctype="multipart/form-data">
<table>
  <tr><th>Nimi</th><td><html:text property="name" size="40"/></td></tr>
  <tr><th>Laiteryhmä</th><td>
    <html:select property="selectedDeviceGroup">
      <c:forEach var="group" items="${formBean.deviceGroups}">
        <html:option value="${group.deviceGroupID}"><c:out value="${group.name}"/></html:option>
      </c:forEach>
      <html:option value="-1">Muu, uusi ryhmä:</html:option>
    </html:select>
    <html:text property="otherDeviceGroup" size="20"/></td></tr>
  <tr><th>Lainaajaryhmä</th><td>
    <html:select property="selectedUserGroup">
      <html:option value="-1">Kaikki</html:option>
      <c:forEach var="group" items="${formBean.userGroups}">
        <html:option value="${group.userGroupID}"><c:out value="${group.name}"/></html:option>
      </c:forEach>
    </html:select></td></tr>
  <tr><th>Kuva</th><td>
    <c:if test="${formBean.modify && not empty formBean.picturePath}">
      <img src="<c:out value='${formBean.picturePath}'/>" alt="Laitteen kuva"><br>
      <label><input type="checkbox" name="removePictureSelected" value="true"> Poista kuva</label><br>
    </c:if>
    <html:file property="pictureFile"/></td></tr>
  <tr><th>Kuvaus</th><td><html:textarea property="description" rows="4" cols="50"/></td></tr>
  <tr><th>Sisältöluettelo</th><td><html:textarea property="inventaryList" rows="4" cols="50"/></td></tr>
  <tr><th>Käyttöohjeet</th><td><html:textarea property="instructions" rows="4" cols="50"/></td></tr>
  <tr><th>Lisätiedot</th><td><html:textarea property="additionalInformation" rows="4" cols="50"/></td></tr>
  <tr><th>Hankintapäivä (p.k.vvvv)</th><td><html:text property="acquisitionDate" size="10"/></td></tr>
</table>
<html:submit value="Tallenna"/> <html:cancel value="Peruuta"/>
</html:form>
<%@ include file="footer.jspf" %>
