<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Feature type constraint</title></head>
<body>
<p><a href="MainPage.do">Inicio</a></p>
<h1>Feature type constraint: <c:out value="${featureTypeConstraint.title}"/></h1>
<c:url var="ul" value="SelectLayerFeatureConstraint.do"><c:param name="lfc" value="${featureTypeConstraint.nameLayerFeatureConstraint}"/><c:param name="layer" value="${featureTypeConstraint.nameLayer}"/></c:url>
<c:url var="u" value="SelectLayer.do"><c:param name="layer" value="${featureTypeConstraint.nameLayer}"/></c:url>
<p>Nombre: <c:out value="${featureTypeConstraint.name}"/><br/>
Resumen: <c:out value="${featureTypeConstraint.abstractText}"/><br/>
Layer feature constraint: <a href="${ul}"><c:out value="${featureTypeConstraint.nameLayerFeatureConstraint}"/></a><br/>
Capa: <a href="${u}"><c:out value="${featureTypeConstraint.nameLayer}"/></a><br/>
Mínimo: ${featureTypeConstraint.minimo}<br/>
Máximo: ${featureTypeConstraint.maximo}</p>
<c:if test="${hayFT}">
  <c:url var="u" value="SelectFeatureType.do"><c:param name="ft" value="${featureType.name}"/></c:url>
  <p>Feature type: <a href="${u}"><c:out value="${featureType.title}"/></a></p>
</c:if>
</body>
</html>
