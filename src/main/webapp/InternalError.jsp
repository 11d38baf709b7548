<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>Error</title></head>
<body>
<h1><bean:message key="MensajeError.interno"/></h1>
<p><a href="MainPage.do">Inicio</a></p>
</body>
</html>
