<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Feature types</title></head>
<body>
<p><a href="MainPage.do">Inicio</a></p>
<h1>Feature types</h1>
<table border="1">
<tr><th>Título</th><th>Tabla</th><th>Geometría principal</th><th>Metadatos</th></tr>
<c:forEach var="f" items="${features}">
  <c:url var="u" value="SelectFeatureType.do"><c:param name="ft" value="${f.name}"/></c:url>
  <tr><td><a href="${u}"><c:out value="${f.title}"/></a></td><td><c:out value="${f.tableName}"/></td><td><c:out value="${f.primaryGeometry}"/></td>
    <td><c:if test="${not empty f.idMetadata}"><a href="SelectMetadata.do?id=${f.idMetadata}">${f.idMetadata}</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
