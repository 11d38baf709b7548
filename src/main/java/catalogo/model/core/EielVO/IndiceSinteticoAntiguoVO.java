/*
 * Stores eighteen float indices for one municipality, all set at construction, plus a separate
 * valor that only setValor fills. Each index has its own getter and setter, and nothing here
 * computes one value from another.
 */
package catalogo.model.core.EielVO;

import java.io.Serializable;

/**
 * Value Object que modela los índices sintéticos de un municipio.
 * 
 */
public class IndiceSinteticoAntiguoVO implements Serializable {

   String municipio;
   /**
    * The constructor does not set this field, so it stays 0.0f until setValor is called.
    */
   float valor;
   /**
    * Package-private, like municipio and valor, so other classes in this package can read or
    * change them without the accessors.
    */
   float icap,ipot,idepo,idis,isan,idepu,ipav,ialum,ibas,ires,icul,idep,iver,iadm,iaguas,iinfra,iequip,isin;
	
/**
 * There are eighteen float parameters in a row, and swapping two of them compiles silently.
 * Callers must keep the order icap, ipot, idepo, idis, isan, idepu, ipav, ialum, ibas, ires, icul,
 * idep, iver, iadm, iaguas, iinfra, iequip, isin.
 */
public IndiceSinteticoAntiguoVO(String municipio, float icap, float ipot,
	float idepo, float idis, float isan, float idepu, float ipav,
	float ialum, float ibas, float ires, float icul, float idep,
	float iver, float iadm, float iaguas, float iinfra, float iequip,
	float isin) {
	// Explicitly calls Object's no-argument constructor, which Java would otherwise call
	// implicitly.
	super();
	this.municipio = municipio;
	this.icap = icap;
	this.ipot = ipot;
	this.idepo = idepo;
	this.idis = idis;
	this.isan = isan;
	this.idepu = idepu;
	this.ipav = ipav;
	this.ialum = ialum;
	this.ibas = ibas;
	this.ires = ires;
	this.icul = icul;
	this.idep = idep;
	this.iver = iver;
	this.iadm = iadm;
	this.iaguas = iaguas;
	this.iinfra = iinfra;
	this.iequip = iequip;
	this.isin = isin;
}
public String getMunicipio() {
	return municipio;
}
public void setMunicipio(String municipio) {
	this.municipio = municipio;
}
/**
 * Sets the figure kept apart from the eighteen indices; nothing here links it to them.
 */
public void setValor(float valor)
{
	this.valor=valor;
}
public float getValor() {
	return valor;
}
public float getIadm() {
	return iadm;
}
public void setIadm(float iadm) {
	this.iadm = iadm;
}
public float getIaguas() {
	return iaguas;
}
public void setIaguas(float iaguas) {
	this.iaguas = iaguas;
}
public float getIalum() {
	return ialum;
}
public void setIalum(float ialum) {
	this.ialum = ialum;
}
public float getIbas() {
	return ibas;
}
public void setIbas(float ibas) {
	this.ibas = ibas;
}
public float getIcap() {
	return icap;
}
public void setIcap(float icap) {
	this.icap = icap;
}
public float getIcul() {
	return icul;
}
public void setIcul(float icul) {
	this.icul = icul;
}
public float getIdep() {
	return idep;
}
public void setIdep(float idep) {
	this.idep = idep;
}
public float getIdepo() {
	return idepo;
}
public void setIdepo(float idepo) {
	this.idepo = idepo;
}
public float getIdepu() {
	return idepu;
}
public void setIdepu(float idepu) {
	this.idepu = idepu;
}
public float getIdis() {
	return idis;
}
public void setIdis(float idis) {
	this.idis = idis;
}
public float getIequip() {
	return iequip;
}
public void setIequip(float iequip) {
	this.iequip = iequip;
}
public float getIinfra() {
	return iinfra;
}
public void setIinfra(float iinfra) {
	this.iinfra = iinfra;
}
public float getIpav() {
	return ipav;
}
public void setIpav(float ipav) {
	this.ipav = ipav;
}
public float getIpot() {
	return ipot;
}
public void setIpot(float ipot) {
	this.ipot = ipot;
}
public float getIres() {
	return ires;
}
public void setIres(float ires) {
	this.ires = ires;
}
public float getIsan() {
	return isan;
}
public void setIsan(float isan) {
	this.isan = isan;
}
public float getIsin() {
	return isin;
}
public void setIsin(float isin) {
	this.isin = isin;
}
public float getIver() {
	return iver;
}
public void setIver(float iver) {
	this.iver = iver;
}
	
	
		
	
	
}
