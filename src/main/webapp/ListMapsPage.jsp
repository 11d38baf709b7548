<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html>
<head><title>Mapas</title></head>
<body>
<p><a href="MainPage.do">Inicio</a></p>
<h1>Mapas</h1>
<%@ include file="/WEB-INF/jspf/listaMapas.jspf" %>
</body>
</html>
