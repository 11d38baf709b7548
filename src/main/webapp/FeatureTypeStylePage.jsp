<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Feature type style</title></head>
<body>
<p><a href="MainPage.do">Inicio</a></p>
<h1>Feature type style: <c:out value="${featureTypeStyle.title}"/></h1>
<c:url var="u" value="SelectStyle.do"><c:param name="style" value="${featureTypeStyle.nameUserStyle}"/></c:url>
<p>Nombre: <c:out value="${featureTypeStyle.name}"/><br/>
Resumen: <c:out value="${featureTypeStyle.abstractText}"/><br/>
Estilo: <a href="${u}"><c:out value="${featureTypeStyle.nameUserStyle}"/></a></p>
<c:if test="${not empty featureTypeStyle.idMetadata}"><p><a href="SelectMetadata.do?id=${featureTypeStyle.idMetadata}">Metadatos</a></p></c:if>
<c:if test="${hayFT}">
  <c:url var="u" value="SelectFeatureType.do"><c:param name="ft" value="${featureType.name}"/></c:url>
  <p>Feature type: <a href="${u}"><c:out value="${featureType.title}"/></a></p>
</c:if>
</body>
</html>
