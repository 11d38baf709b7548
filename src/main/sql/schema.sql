-- vista_municipios, vista_nucleos and vista_calles are plain tables: no base data exists to define them as views.

CREATE SCHEMA IF NOT EXISTS catalogo;
CREATE SCHEMA IF NOT EXISTS eielweb;
CREATE SCHEMA IF NOT EXISTS geo;

CREATE OR REPLACE FUNCTION public.area(public.geometry) RETURNS double precision
	AS 'SELECT public.ST_Area($1)' LANGUAGE sql IMMUTABLE STRICT;
CREATE OR REPLACE FUNCTION public.astext(public.geometry) RETURNS text
	AS 'SELECT public.ST_AsText($1)' LANGUAGE sql IMMUTABLE STRICT;

-- catalogo

CREATE SEQUENCE IF NOT EXISTS catalogo.metadataseq;
CREATE SEQUENCE IF NOT EXISTS catalogo.layerinamapseq;

CREATE TABLE IF NOT EXISTS catalogo.metadata (
	idmetadata bigint PRIMARY KEY,
	xml text
);

CREATE TABLE IF NOT EXISTS catalogo.localemetadata (
	idmetadata bigint,
	lang varchar(8),
	text text,
	PRIMARY KEY (idmetadata, lang)
);

CREATE TABLE IF NOT EXISTS catalogo.featuretype (
	name varchar PRIMARY KEY,
	title varchar,
	abstracttext text,
	primarygeometry varchar,
	tablename varchar,
	idmetadata bigint
);

CREATE TABLE IF NOT EXISTS catalogo.localefeaturetype (
	name varchar,
	lang varchar(8),
	text varchar,
	PRIMARY KEY (name, lang)
);

CREATE TABLE IF NOT EXISTS catalogo.featureattribute (
	name varchar,
	namefeaturetype varchar,
	title varchar,
	abstracttext text,
	type varchar,
	idmetadata bigint,
	PRIMARY KEY (name, namefeaturetype)
);

CREATE TABLE IF NOT EXISTS catalogo.localefeatureattribute (
	name varchar,
	namefeaturetype varchar,
	lang varchar(8),
	text varchar,
	PRIMARY KEY (name, namefeaturetype, lang)
);

CREATE TABLE IF NOT EXISTS catalogo.featuretypeshowfeatureattribute (
	namefeaturetype varchar,
	namefeatureattribute varchar,
	PRIMARY KEY (namefeaturetype, namefeatureattribute)
);

CREATE TABLE IF NOT EXISTS catalogo.style (
	name varchar PRIMARY KEY,
	type varchar,
	title varchar,
	abstracttext text,
	isdefault boolean DEFAULT false,
	idmetadata bigint
);

CREATE TABLE IF NOT EXISTS catalogo.featuretypestyle (
	name varchar,
	nameuserstyle varchar,
	title varchar,
	abstracttext text,
	namefeaturetype varchar,
	idmetadata bigint,
	PRIMARY KEY (name, nameuserstyle)
);

CREATE TABLE IF NOT EXISTS catalogo.layer (
	name varchar PRIMARY KEY,
	type varchar,
	title varchar,
	abstracttext text,
	parentname varchar,
	keyword varchar,
	priority integer DEFAULT 0,
	idmetadata bigint
);

CREATE TABLE IF NOT EXISTS catalogo.localelayer (
	name varchar,
	lang varchar(8),
	text varchar,
	PRIMARY KEY (name, lang)
);

CREATE TABLE IF NOT EXISTS catalogo.layerstyle (
	idlayerstyle bigserial PRIMARY KEY,
	namelayer varchar,
	namestyle varchar
);

CREATE TABLE IF NOT EXISTS catalogo.layerfeatureconstraint (
	name varchar,
	namelayer varchar,
	title varchar,
	abstracttext text,
	PRIMARY KEY (name, namelayer)
);

CREATE TABLE IF NOT EXISTS catalogo.featuretypeconstraint (
	name varchar,
	namelayerfeatureconstraint varchar,
	namelayer varchar,
	title varchar,
	abstracttext text,
	namefeaturetype varchar,
	minimo integer,
	maximo integer,
	PRIMARY KEY (name, namelayerfeatureconstraint, namelayer)
);

CREATE TABLE IF NOT EXISTS catalogo.map (
	name varchar PRIMARY KEY,
	title varchar,
	abstracttext text,
	idmetadata bigint,
	keyword varchar
);

CREATE TABLE IF NOT EXISTS catalogo.localemap (
	name varchar,
	lang varchar(8),
	text varchar,
	PRIMARY KEY (name, lang)
);

CREATE TABLE IF NOT EXISTS catalogo.layerinamap (
	idlayerinamap bigint PRIMARY KEY DEFAULT nextval('catalogo.layerinamapseq'),
	title varchar,
	abstracttext text,
	namemap varchar,
	namelayer varchar,
	namestyle varchar,
	positionlayer integer,
	active boolean
);

CREATE TABLE IF NOT EXISTS catalogo.mapgroup (
	name varchar PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS catalogo.localemapgroup (
	name varchar,
	lang varchar(8),
	text varchar,
	PRIMARY KEY (name, lang)
);

CREATE TABLE IF NOT EXISTS catalogo.mapinamapgroup (
	namemap varchar,
	namemapgroup varchar,
	PRIMARY KEY (namemap, namemapgroup)
);

CREATE TABLE IF NOT EXISTS catalogo.layerininspirecategory (
	namelayer varchar,
	namecategory varchar,
	PRIMARY KEY (namelayer, namecategory)
);

CREATE TABLE IF NOT EXISTS catalogo.localeinspirecategory (
	name varchar,
	lang varchar(8),
	text varchar,
	PRIMARY KEY (name, lang)
);

CREATE TABLE IF NOT EXISTS catalogo.atributoindicepormapa (
	namemap varchar PRIMARY KEY,
	nameindex varchar,
	peso real,
	nametable varchar
);

-- Sin prefijo (search_path)

CREATE TABLE IF NOT EXISTS public.prueba (
	nombretabla varchar,
	featuretype varchar
);

CREATE TABLE IF NOT EXISTS public.indicesintetico (
	municipio varchar(3) PRIMARY KEY
);

-- eielweb

CREATE TABLE IF NOT EXISTS eielweb.actualizaciones (
	nombre varchar PRIMARY KEY,
	fecha date
);

CREATE TABLE IF NOT EXISTS eielweb.coordenadasmapasmunicipioventana (
	municipio varchar PRIMARY KEY,
	denominacion varchar,
	coordenadas varchar
);

CREATE TABLE IF NOT EXISTS eielweb.leyendamapasmunicipioventana (
	name varchar,
	idrango integer,
	minimo integer,
	maximo integer,
	rojo integer,
	verde integer,
	azul integer,
	PRIMARY KEY (name, idrango)
);

CREATE TABLE IF NOT EXISTS eielweb.documentoseccion (
	id bigserial PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS eielweb.localedocumentoseccion (
	id bigint,
	lang varchar(8),
	text varchar,
	PRIMARY KEY (id, lang)
);

CREATE TABLE IF NOT EXISTS eielweb.documento (
	id bigserial PRIMARY KEY,
	url varchar,
	fecha date,
	externo boolean,
	seccion bigint,
	idpadre bigint
);

CREATE TABLE IF NOT EXISTS eielweb.localedocumento (
	id bigint,
	lang varchar(8),
	text varchar,
	descripcion text,
	PRIMARY KEY (id, lang)
);

CREATE TABLE IF NOT EXISTS eielweb.documentodifusionseccion (
	id bigserial PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS eielweb.localedocumentodifusionseccion (
	id bigint,
	lang varchar(8),
	text varchar,
	PRIMARY KEY (id, lang)
);

CREATE TABLE IF NOT EXISTS eielweb.documentodifusion (
	id bigserial PRIMARY KEY,
	url varchar,
	fecha date,
	externo boolean,
	seccion bigint,
	idpadre bigint
);

CREATE TABLE IF NOT EXISTS eielweb.localedocumentodifusion (
	id bigint,
	lang varchar(8),
	text varchar,
	descripcion text,
	PRIMARY KEY (id, lang)
);

CREATE TABLE IF NOT EXISTS eielweb.seccionficha (
	id bigserial PRIMARY KEY,
	idpadre bigint,
	esurl boolean DEFAULT false,
	mapavisiblecontodos boolean DEFAULT true,
	infovisiblecontodos boolean DEFAULT true,
	mapavisibleconalguno boolean DEFAULT true,
	tipogeometria varchar
);

CREATE TABLE IF NOT EXISTS eielweb.localeseccionficha (
	id bigint,
	lang varchar(8),
	text varchar,
	PRIMARY KEY (id, lang)
);

CREATE TABLE IF NOT EXISTS eielweb.seccionfichafiltro (
	id bigserial PRIMARY KEY,
	idseccionficha bigint,
	featuretypename varchar,
	atributofiltrado varchar,
	valorfiltrado varchar
);

CREATE TABLE IF NOT EXISTS eielweb.estadisticas (
	numerovisitas integer NOT NULL DEFAULT 0
);

INSERT INTO eielweb.estadisticas (numerovisitas)
	SELECT 0 WHERE NOT EXISTS (SELECT 1 FROM eielweb.estadisticas);

-- geo

CREATE TABLE IF NOT EXISTS geo.provincias (
	geoid bigserial,
	fase varchar(4),
	provincia varchar(2),
	denominaci varchar,
	encuestada varchar,
	ano_padron varchar,
	geometria public.geometry,
	PRIMARY KEY (fase, provincia)
);

CREATE TABLE IF NOT EXISTS geo.comarcas (
	fase varchar(4),
	provincia varchar(2),
	comarca varchar,
	denominaci varchar,
	geometria public.geometry,
	PRIMARY KEY (fase, provincia, comarca)
);

CREATE TABLE IF NOT EXISTS geo.municipios (
	fase varchar(4),
	provincia varchar(2),
	municipio varchar(3),
	denominaci varchar,
	PRIMARY KEY (fase, provincia, municipio)
);

CREATE TABLE IF NOT EXISTS geo.mun_encuestados (
	fase varchar(4),
	provincia varchar(2),
	municipio varchar(3),
	padron integer,
	geometria public.geometry,
	PRIMARY KEY (fase, provincia, municipio)
);

CREATE TABLE IF NOT EXISTS geo.entidad_singular (
	fase varchar(4),
	provincia varchar(2),
	municipio varchar(3),
	entidad varchar(4),
	denominaci varchar,
	geometria public.geometry,
	PRIMARY KEY (fase, provincia, municipio, entidad)
);

CREATE TABLE IF NOT EXISTS geo.nucl_encuestados (
	fase varchar(4),
	provincia varchar(2),
	municipio varchar(3),
	entidad varchar(4),
	nucleo varchar(2),
	denominaci varchar,
	padron integer,
	alu_l_sin numeric,
	alu_v_sin integer,
	geometria public.geometry,
	PRIMARY KEY (fase, provincia, municipio, entidad, nucleo)
);

CREATE TABLE IF NOT EXISTS geo.nucleos_nomenclator (
	fase varchar(4),
	provincia varchar(2),
	municipio varchar(3),
	entidad varchar(4),
	nucleo varchar(2),
	denominaci varchar,
	PRIMARY KEY (fase, provincia, municipio, entidad, nucleo)
);

CREATE TABLE IF NOT EXISTS geo.tramos_carretera (
	fase varchar(4),
	provincia varchar(2),
	municipio varchar(3),
	cod_carrt varchar,
	longit_004 numeric
);

CREATE TABLE IF NOT EXISTS geo.alumbrados (
	fase varchar(4),
	provincia varchar(2),
	municipio varchar(3),
	pot_instal numeric,
	puntos_luz integer
);

CREATE TABLE IF NOT EXISTS geo.plan_urbanisticos (
	municipio varchar(3),
	superficie numeric,
	urb_resid numeric,
	urb_rus numeric,
	urb_ind numeric,
	urbable_res numeric,
	urbable_ind numeric,
	nourbable_esp numeric,
	natura2000 numeric,
	habitats numeric,
	no_urbable numeric
);

CREATE TABLE IF NOT EXISTS geo.niveles_ensenanza (
	nombre varchar,
	municipio varchar(3),
	nivel varchar
);

CREATE TABLE IF NOT EXISTS geo.vista_municipios (
	geoid bigint,
	municipio varchar(3),
	denominacion varchar,
	padron integer,
	poblacionestacional integer,
	viv_pcpalesocupadas integer,
	viv_secundocupadas integer,
	viv_desocupadas integer,
	viv_otras integer,
	viv_total integer,
	geometria public.geometry
);

CREATE TABLE IF NOT EXISTS geo.vista_nucleos (
	municipio varchar(3),
	padron integer,
	poblacionestacional integer,
	viv_pcpalesocupadas integer,
	viv_secundocupadas integer,
	viv_desocupadas integer,
	viv_otras integer,
	viv_total integer
);

CREATE TABLE IF NOT EXISTS geo.vista_calles (
	municipio varchar(3),
	aceras varchar,
	longitud numeric
);
