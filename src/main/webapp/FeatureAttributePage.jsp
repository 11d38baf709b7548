<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Atributo</title></head>
<body>
<p><a href="MainPage.do">Inicio</a></p>
<h1>Atributo: <c:out value="${featureAttribute.title}"/></h1>
<c:url var="u" value="SelectFeatureType.do"><c:param name="ft" value="${featureAttribute.nameFeatureType}"/></c:url>
<p>Nombre: <c:out value="${featureAttribute.name}"/><br/>
Tipo: <c:out value="${featureAttribute.type}"/><br/>
Resumen: <c:out value="${featureAttribute.abstractText}"/><br/>
Feature type: <a href="${u}"><c:out value="${featureAttribute.nameFeatureType}"/></a></p>
<c:if test="${not empty featureAttribute.idMetadata}"><p><a href="SelectMetadata.do?id=${featureAttribute.idMetadata}">Metadatos</a></p></c:if>
</body>
</html>
