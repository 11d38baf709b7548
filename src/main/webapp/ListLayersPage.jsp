<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Capas</title></head>
<body>
<p><a href="MainPage.do">Inicio</a></p>
<h1>Capas</h1>
<table border="1">
<tr><th>Título</th><th>Tipo</th><th>Capa padre</th><th>Metadatos</th></tr>
<c:forEach var="l" items="${layers}">
  <c:url var="u" value="SelectLayer.do"><c:param name="layer" value="${l.name}"/></c:url>
  <tr><td><a href="${u}"><c:out value="${l.title}"/></a></td><td>${l.type}</td><td><c:out value="${l.parentName}"/></td>
    <td><c:if test="${not empty l.idMetadata}"><a href="SelectMetadata.do?id=${l.idMetadata}">${l.idMetadata}</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
