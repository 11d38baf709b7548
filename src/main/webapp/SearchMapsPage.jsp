<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Búsqueda de mapas</title></head>
<body>
<p><a href="MainPage.do">Inicio</a></p>
<h1>Mapas encontrados: <c:out value="${param.busqueda}"/></h1>
<c:choose>
  <c:when test="${noHayMapas}"><p>No hay mapas con ese título.</p></c:when>
  <c:otherwise><%@ include file="/WEB-INF/jspf/listaMapas.jspf" %></c:otherwise>
</c:choose>
</body>
</html>
