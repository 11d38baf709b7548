<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Metadatos</title></head>
<body>
<p><a href="MainPage.do">Inicio</a></p>
<h1>Metadatos ${metadata.idMetadata}</h1>
${metadata.XML}
</body>
</html>
