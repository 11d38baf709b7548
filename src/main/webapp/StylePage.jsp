<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Estilo</title></head>
<body>
<p><a href="MainPage.do">Inicio</a> | <a href="ListStylesPage.do">Estilos</a></p>
<c:choose>
<c:when test="${empty style}"><p>No existe el estilo <c:out value="${param.style}"/>.</p></c:when>
<c:otherwise>
<h1>Estilo: <c:out value="${style.title}"/></h1>
<p>Nombre: <c:out value="${style.name}"/><br/>
Tipo: ${style.type}<br/>
Por defecto: ${style.isDefault ? 'sí' : 'no'}</p>
<c:if test="${esUser}"><p>Resumen: <c:out value="${style.abstractText}"/></p></c:if>
<c:if test="${not empty style.idMetadata}"><p><a href="SelectMetadata.do?id=${style.idMetadata}">Metadatos</a></p></c:if>
<c:if test="${hayFTSs}">
<h2>Feature type styles</h2>
<ul>
<c:forEach var="fts" items="${vectorFTSs}">
  <c:url var="u" value="SelectFeatureTypeStyle.do"><c:param name="fts" value="${fts.name}"/><c:param name="style" value="${fts.nameUserStyle}"/></c:url>
  <li><a href="${u}"><c:out value="${fts.name}"/></a>: <c:out value="${fts.title}"/></li>
</c:forEach>
</ul>
</c:if>
</c:otherwise>
</c:choose>
</body>
</html>
