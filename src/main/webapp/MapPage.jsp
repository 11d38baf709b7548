<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Mapa</title></head>
<body>
<p><a href="MainPage.do">Inicio</a> | <a href="ListMapsPage.do">Mapas</a></p>
<h1>Mapa: <c:out value="${map.title}"/></h1>
<p>Nombre: <c:out value="${map.name}"/><br/>
Palabra clave: <c:out value="${map.keyword}"/><br/>
Resumen: <c:out value="${map.abstractText}"/></p>
<c:if test="${not empty map.idMetadata}"><p><a href="SelectMetadata.do?id=${map.idMetadata}">Metadatos</a></p></c:if>
<c:if test="${hayLSs}">
<h2>Capas del mapa</h2>
<table border="1">
<tr><th>Posición</th><th>Título</th><th>Resumen</th><th>Capa</th><th>Estilo</th></tr>
<c:forEach var="ls" items="${vectorLSs}">
  <c:if test="${ls != null}">
  <c:url var="ul" value="SelectLayer.do"><c:param name="layer" value="${ls.nameLayer}"/></c:url>
  <c:url var="us" value="SelectStyle.do"><c:param name="style" value="${ls.nameStyle}"/></c:url>
  <tr><td>${ls.positionLayer}</td><td><c:out value="${ls.title}"/></td><td><c:out value="${ls.abstractText}"/></td>
    <td><a href="${ul}"><c:out value="${ls.titleLayer}"/></a></td><td><a href="${us}"><c:out value="${ls.titleStyle}"/></a></td></tr>
  </c:if>
</c:forEach>
</table>
</c:if>
</body>
</html>
