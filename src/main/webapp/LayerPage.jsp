<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Capa</title></head>
<body>
<p><a href="MainPage.do">Inicio</a> | <a href="ListLayersPage.do">Capas</a></p>
<c:choose>
<c:when test="${empty layer}"><p>No existe la capa <c:out value="${param.layer}"/>.</p></c:when>
<c:otherwise>
<h1>Capa: <c:out value="${layer.title}"/></h1>
<p>Nombre: <c:out value="${layer.name}"/><br/>
Tipo: ${layer.type}</p>
<c:if test="${esUser}"><p>Resumen: <c:out value="${layer.abstractText}"/></p></c:if>
<c:if test="${not empty layer.idMetadata}"><p><a href="SelectMetadata.do?id=${layer.idMetadata}">Metadatos</a></p></c:if>
<c:if test="${hayPadre}">
  <c:url var="u" value="SelectLayer.do"><c:param name="layer" value="${layer.parentName}"/></c:url>
  <p>Capa padre: <a href="${u}"><c:out value="${layer.parentName}"/></a></p>
</c:if>
<c:if test="${hayHijos}">
<h2>Capas hijas</h2>
<ul>
<c:forEach var="h" items="${vectorHijos}">
  <c:url var="u" value="SelectLayer.do"><c:param name="layer" value="${h.name}"/></c:url>
  <li><a href="${u}"><c:out value="${h.title}"/></a></li>
</c:forEach>
</ul>
</c:if>
<c:if test="${hayEstilos}">
<h2>Estilos</h2>
<ul>
<c:forEach var="s" items="${vectorEstilos}">
  <c:url var="u" value="SelectStyle.do"><c:param name="style" value="${s.name}"/></c:url>
  <li><a href="${u}"><c:out value="${s.title}"/></a><c:if test="${s.isDefault}"> (por defecto)</c:if></li>
</c:forEach>
</ul>
</c:if>
<c:if test="${hayLFCs}">
<h2>Layer feature constraints</h2>
<ul>
<c:forEach var="lfc" items="${vectorLFCs}">
  <c:url var="u" value="SelectLayerFeatureConstraint.do"><c:param name="lfc" value="${lfc.name}"/><c:param name="layer" value="${lfc.nameLayer}"/></c:url>
  <li><a href="${u}"><c:out value="${lfc.name}"/></a>: <c:out value="${lfc.title}"/></li>
</c:forEach>
</ul>
</c:if>
</c:otherwise>
</c:choose>
</body>
</html>
