<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Layer feature constraint</title></head>
<body>
<p><a href="MainPage.do">Inicio</a></p>
<h1>Layer feature constraint: <c:out value="${layerFeatureConstraint.title}"/></h1>
<c:url var="u" value="SelectLayer.do"><c:param name="layer" value="${layerFeatureConstraint.nameLayer}"/></c:url>
<p>Nombre: <c:out value="${layerFeatureConstraint.name}"/><br/>
Resumen: <c:out value="${layerFeatureConstraint.abstractText}"/><br/>
Capa: <a href="${u}"><c:out value="${layerFeatureConstraint.nameLayer}"/></a></p>
<c:if test="${hayFTCs}">
<h2>Feature type constraints</h2>
<ul>
<c:forEach var="ftc" items="${vectorFTCs}">
  <c:url var="u" value="SelectFeatureTypeConstraint.do"><c:param name="ftc" value="${ftc.name}"/><c:param name="lfc" value="${ftc.nameLayerFeatureConstraint}"/><c:param name="layer" value="${ftc.nameLayer}"/></c:url>
  <li><a href="${u}"><c:out value="${ftc.name}"/></a>: <c:out value="${ftc.title}"/></li>
</c:forEach>
</ul>
</c:if>
</body>
</html>
