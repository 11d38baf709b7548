<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Estilos</title></head>
<body>
<p><a href="MainPage.do">Inicio</a></p>
<h1>Estilos</h1>
<table border="1">
<tr><th>Título</th><th>Tipo</th><th>Por defecto</th><th>Metadatos</th></tr>
<c:forEach var="s" items="${styles}">
  <c:url var="u" value="SelectStyle.do"><c:param name="style" value="${s.name}"/></c:url>
  <tr><td><a href="${u}"><c:out value="${s.title}"/></a></td><td>${s.type}</td><td>${s.isDefault ? 'sí' : 'no'}</td>
    <td><c:if test="${not empty s.idMetadata}"><a href="SelectMetadata.do?id=${s.idMetadata}">${s.idMetadata}</a></c:if></td></tr>
</c:forEach>
</table>
</body>
</html>
