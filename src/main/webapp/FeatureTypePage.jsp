<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Feature type</title></head>
<body>
<p><a href="MainPage.do">Inicio</a> | <a href="ListFeaturesPage.do">Feature types</a></p>
<h1>Feature type: <c:out value="${featureType.title}"/></h1>
<p>Nombre: <c:out value="${featureType.name}"/><br/>
Tabla: <c:out value="${featureType.tableName}"/><br/>
Geometría principal: <c:out value="${featureType.primaryGeometry}"/><br/>
Resumen: <c:out value="${featureType.abstractText}"/></p>
<c:if test="${not empty featureType.idMetadata}"><p><a href="SelectMetadata.do?id=${featureType.idMetadata}">Metadatos</a></p></c:if>
<c:if test="${hayFAs}">
<h2>Atributos</h2>
<table border="1">
<tr><th>Título</th><th>Tipo</th></tr>
<c:forEach var="fa" items="${vectorFAs}">
  <c:url var="u" value="SelectFeatureAttribute.do"><c:param name="fa" value="${fa.name}"/><c:param name="ft" value="${fa.nameFeatureType}"/></c:url>
  <tr><td><a href="${u}"><c:out value="${fa.title}"/></a></td><td><c:out value="${fa.type}"/></td></tr>
</c:forEach>
</table>
</c:if>
</body>
</html>
