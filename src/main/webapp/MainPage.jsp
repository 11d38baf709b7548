<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Catálogo</title></head>
<body>
<h1>Catálogo de mapas</h1>
<html:form action="/SearchMapsPage" method="get">
  Buscar mapas por título: <html:text property="busqueda"/> <html:submit value="Buscar"/>
  <html:errors property="busqueda"/>
</html:form>
<ul>
  <li><a href="ListMapsPage.do">Mapas</a></li>
  <li><a href="ListLayersPage.do">Capas</a></li>
  <li><a href="ListStylesPage.do">Estilos</a></li>
  <li><a href="ListFeaturesPage.do">Feature types</a></li>
</ul>
</body>
</html>
