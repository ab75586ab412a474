/*
 * Holds one request's server variables as plain strings, one private field per key, each set only
 * through its setter or by reflection. Nothing here parses, validates or converts values, so
 * numeric ones such as ports, lengths and times stay text until a caller converts them. toString
 * joins every field into one line in a fixed order, which gives a readable dump of a whole object.
 */
package com.norvonia.togo.bean.test;

public class Test_Agent {

    /**
     * Field names copy the uppercase, underscore spelling of CGI and PHP server variable keys, so
     * a mapper that matches by field name can fill them without renaming; renaming a field changes
     * which key it matches.
     */
    private String USER;
    private String HOME;
    private String FCGI_ROLE;
    private String SCRIPT_FILENAME;
    private String QUERY_STRING;
    private String REQUEST_METHOD;
    private String CONTENT_TYPE;
    /**
     * Kept as text though it holds a byte count, so callers must parse it; a missing value stays
     * null, which Integer.parseInt rejects with NumberFormatException.
     */
    private String CONTENT_LENGTH;
    private String SCRIPT_NAME;
    private String REQUEST_URI;
    private String DOCUMENT_URI;
    private String DOCUMENT_ROOT;
    private String SERVER_PROTOCOL;
    private String REQUEST_SCHEME;
    private String GATEWAY_INTERFACE;
    private String SERVER_SOFTWARE;
    /**
     * REMOTE_ADDR and REMOTE_PORT describe the client end of the connection, SERVER_ADDR and
     * SERVER_PORT the local end; both ports are strings such as "443" and need parsing before any
     * arithmetic.
     */
    private String REMOTE_ADDR;
    private String REMOTE_PORT;
    private String SERVER_ADDR;
    private String SERVER_PORT;
    private String SERVER_NAME;
    private String REDIRECT_STATUS;
    private String HTTP_HOST;
    private String HTTP_CONNECTION;
    private String HTTP_UPGRADE_INSECURE_REQUESTS;
    private String HTTP_USER_AGENT;
    private String HTTP_ACCEPT;
    /**
     * Its declaration and accessors sit in the middle of the header fields; position in the class
     * has no effect on behaviour, and toString lists it right after HTTP_ACCEPT to follow this
     * order.
     */
    private String HTTP_TG;

    public String getHTTP_TG() {
        return HTTP_TG;
    }

    public void setHTTP_TG(String HTTP_TG) {
        this.HTTP_TG = HTTP_TG;
    }

    /**
     * The remaining fields continue after the HTTP_TG accessors; any field added here also needs
     * its own line in toString, which is written out by hand.
     */
    private String HTTP_ACCEPT_ENCODING;
    private String HTTP_ACCEPT_LANGUAGE;
    /**
     * Holds the whole Cookie header as one string; individual cookies are not split out, so a
     * caller must parse the name=value pairs itself.
     */
    private String HTTP_COOKIE;
    private String PHP_SELF;
    /**
     * Both times are stored as text; a fractional value such as "12.75" must go through
     * Double.parseDouble, since Long.parseLong throws on the decimal point.
     */
    private String REQUEST_TIME_FLOAT;
    private String REQUEST_TIME;

    /**
     * These getters and setters are plain pass-throughs with no copying, trimming or null checks,
     * so whatever string is set, including null, comes back unchanged.
     */
    public String getUSER() {
        return USER;
    }

    public void setUSER(String USER) {
        this.USER = USER;
    }

    public String getHOME() {
        return HOME;
    }

    public void setHOME(String HOME) {
        this.HOME = HOME;
    }

    public String getFCGI_ROLE() {
        return FCGI_ROLE;
    }

    public void setFCGI_ROLE(String FCGI_ROLE) {
        this.FCGI_ROLE = FCGI_ROLE;
    }

    public String getSCRIPT_FILENAME() {
        return SCRIPT_FILENAME;
    }

    public void setSCRIPT_FILENAME(String SCRIPT_FILENAME) {
        this.SCRIPT_FILENAME = SCRIPT_FILENAME;
    }

    /**
     * Holds the raw query text as one string; it is not split into parameters or URL-decoded here.
     */
    public String getQUERY_STRING() {
        return QUERY_STRING;
    }

    public void setQUERY_STRING(String QUERY_STRING) {
        this.QUERY_STRING = QUERY_STRING;
    }

    public String getREQUEST_METHOD() {
        return REQUEST_METHOD;
    }

    public void setREQUEST_METHOD(String REQUEST_METHOD) {
        this.REQUEST_METHOD = REQUEST_METHOD;
    }

    public String getCONTENT_TYPE() {
        return CONTENT_TYPE;
    }

    public void setCONTENT_TYPE(String CONTENT_TYPE) {
        this.CONTENT_TYPE = CONTENT_TYPE;
    }

    public String getCONTENT_LENGTH() {
        return CONTENT_LENGTH;
    }

    public void setCONTENT_LENGTH(String CONTENT_LENGTH) {
        this.CONTENT_LENGTH = CONTENT_LENGTH;
    }

    public String getSCRIPT_NAME() {
        return SCRIPT_NAME;
    }

    public void setSCRIPT_NAME(String SCRIPT_NAME) {
        this.SCRIPT_NAME = SCRIPT_NAME;
    }

    public String getREQUEST_URI() {
        return REQUEST_URI;
    }

    public void setREQUEST_URI(String REQUEST_URI) {
        this.REQUEST_URI = REQUEST_URI;
    }

    public String getDOCUMENT_URI() {
        return DOCUMENT_URI;
    }

    public void setDOCUMENT_URI(String DOCUMENT_URI) {
        this.DOCUMENT_URI = DOCUMENT_URI;
    }

    public String getDOCUMENT_ROOT() {
        return DOCUMENT_ROOT;
    }

    public void setDOCUMENT_ROOT(String DOCUMENT_ROOT) {
        this.DOCUMENT_ROOT = DOCUMENT_ROOT;
    }

    public String getSERVER_PROTOCOL() {
        return SERVER_PROTOCOL;
    }

    public void setSERVER_PROTOCOL(String SERVER_PROTOCOL) {
        this.SERVER_PROTOCOL = SERVER_PROTOCOL;
    }

    public String getREQUEST_SCHEME() {
        return REQUEST_SCHEME;
    }

    public void setREQUEST_SCHEME(String REQUEST_SCHEME) {
        this.REQUEST_SCHEME = REQUEST_SCHEME;
    }

    public String getGATEWAY_INTERFACE() {
        return GATEWAY_INTERFACE;
    }

    public void setGATEWAY_INTERFACE(String GATEWAY_INTERFACE) {
        this.GATEWAY_INTERFACE = GATEWAY_INTERFACE;
    }

    public String getSERVER_SOFTWARE() {
        return SERVER_SOFTWARE;
    }

    public void setSERVER_SOFTWARE(String SERVER_SOFTWARE) {
        this.SERVER_SOFTWARE = SERVER_SOFTWARE;
    }

    public String getREMOTE_ADDR() {
        return REMOTE_ADDR;
    }

    public void setREMOTE_ADDR(String REMOTE_ADDR) {
        this.REMOTE_ADDR = REMOTE_ADDR;
    }

    public String getREMOTE_PORT() {
        return REMOTE_PORT;
    }

    public void setREMOTE_PORT(String REMOTE_PORT) {
        this.REMOTE_PORT = REMOTE_PORT;
    }

    public String getSERVER_ADDR() {
        return SERVER_ADDR;
    }

    public void setSERVER_ADDR(String SERVER_ADDR) {
        this.SERVER_ADDR = SERVER_ADDR;
    }

    public String getSERVER_PORT() {
        return SERVER_PORT;
    }

    public void setSERVER_PORT(String SERVER_PORT) {
        this.SERVER_PORT = SERVER_PORT;
    }

    public String getSERVER_NAME() {
        return SERVER_NAME;
    }

    public void setSERVER_NAME(String SERVER_NAME) {
        this.SERVER_NAME = SERVER_NAME;
    }

    public String getREDIRECT_STATUS() {
        return REDIRECT_STATUS;
    }

    public void setREDIRECT_STATUS(String REDIRECT_STATUS) {
        this.REDIRECT_STATUS = REDIRECT_STATUS;
    }

    public String getHTTP_HOST() {
        return HTTP_HOST;
    }

    public void setHTTP_HOST(String HTTP_HOST) {
        this.HTTP_HOST = HTTP_HOST;
    }

    public String getHTTP_CONNECTION() {
        return HTTP_CONNECTION;
    }

    public void setHTTP_CONNECTION(String HTTP_CONNECTION) {
        this.HTTP_CONNECTION = HTTP_CONNECTION;
    }

    public String getHTTP_UPGRADE_INSECURE_REQUESTS() {
        return HTTP_UPGRADE_INSECURE_REQUESTS;
    }

    public void setHTTP_UPGRADE_INSECURE_REQUESTS(String HTTP_UPGRADE_INSECURE_REQUESTS) {
        this.HTTP_UPGRADE_INSECURE_REQUESTS = HTTP_UPGRADE_INSECURE_REQUESTS;
    }

    public String getHTTP_USER_AGENT() {
        return HTTP_USER_AGENT;
    }

    public void setHTTP_USER_AGENT(String HTTP_USER_AGENT) {
        this.HTTP_USER_AGENT = HTTP_USER_AGENT;
    }

    public String getHTTP_ACCEPT() {
        return HTTP_ACCEPT;
    }

    public void setHTTP_ACCEPT(String HTTP_ACCEPT) {
        this.HTTP_ACCEPT = HTTP_ACCEPT;
    }

    public String getHTTP_ACCEPT_ENCODING() {
        return HTTP_ACCEPT_ENCODING;
    }

    public void setHTTP_ACCEPT_ENCODING(String HTTP_ACCEPT_ENCODING) {
        this.HTTP_ACCEPT_ENCODING = HTTP_ACCEPT_ENCODING;
    }

    public String getHTTP_ACCEPT_LANGUAGE() {
        return HTTP_ACCEPT_LANGUAGE;
    }

    public void setHTTP_ACCEPT_LANGUAGE(String HTTP_ACCEPT_LANGUAGE) {
        this.HTTP_ACCEPT_LANGUAGE = HTTP_ACCEPT_LANGUAGE;
    }

    public String getHTTP_COOKIE() {
        return HTTP_COOKIE;
    }

    public void setHTTP_COOKIE(String HTTP_COOKIE) {
        this.HTTP_COOKIE = HTTP_COOKIE;
    }

    /**
     * Any of these fields can be null when the source lacked the key, since nothing in this class
     * assigns defaults.
     */
    public String getPHP_SELF() {
        return PHP_SELF;
    }

    public void setPHP_SELF(String PHP_SELF) {
        this.PHP_SELF = PHP_SELF;
    }

    public String getREQUEST_TIME_FLOAT() {
        return REQUEST_TIME_FLOAT;
    }

    public void setREQUEST_TIME_FLOAT(String REQUEST_TIME_FLOAT) {
        this.REQUEST_TIME_FLOAT = REQUEST_TIME_FLOAT;
    }

    public String getREQUEST_TIME() {
        return REQUEST_TIME;
    }

    public void setREQUEST_TIME(String REQUEST_TIME) {
        this.REQUEST_TIME = REQUEST_TIME;
    }

    /**
     * Builds the dump by direct concatenation of every field in declaration order, wrapping each
     * value in single quotes without escaping.
     */
    @Override
    public String toString() {
        // A null field prints as 'null', the same as the four-letter string; with only USER set to
        // "www" the output starts Test_Agent{USER='www', HOME='null', and a value holding a quote
        // or comma can make the line ambiguous.
        return "Test_Agent{" +
                "USER='" + USER + '\'' +
                ", HOME='" + HOME + '\'' +
                ", FCGI_ROLE='" + FCGI_ROLE + '\'' +
                ", SCRIPT_FILENAME='" + SCRIPT_FILENAME + '\'' +
                ", QUERY_STRING='" + QUERY_STRING + '\'' +
                ", REQUEST_METHOD='" + REQUEST_METHOD + '\'' +
                ", CONTENT_TYPE='" + CONTENT_TYPE + '\'' +
                ", CONTENT_LENGTH='" + CONTENT_LENGTH + '\'' +
                ", SCRIPT_NAME='" + SCRIPT_NAME + '\'' +
                ", REQUEST_URI='" + REQUEST_URI + '\'' +
                ", DOCUMENT_URI='" + DOCUMENT_URI + '\'' +
                ", DOCUMENT_ROOT='" + DOCUMENT_ROOT + '\'' +
                ", SERVER_PROTOCOL='" + SERVER_PROTOCOL + '\'' +
                ", REQUEST_SCHEME='" + REQUEST_SCHEME + '\'' +
                ", GATEWAY_INTERFACE='" + GATEWAY_INTERFACE + '\'' +
                ", SERVER_SOFTWARE='" + SERVER_SOFTWARE + '\'' +
                ", REMOTE_ADDR='" + REMOTE_ADDR + '\'' +
                ", REMOTE_PORT='" + REMOTE_PORT + '\'' +
                ", SERVER_ADDR='" + SERVER_ADDR + '\'' +
                ", SERVER_PORT='" + SERVER_PORT + '\'' +
                ", SERVER_NAME='" + SERVER_NAME + '\'' +
                ", REDIRECT_STATUS='" + REDIRECT_STATUS + '\'' +
                ", HTTP_HOST='" + HTTP_HOST + '\'' +
                ", HTTP_CONNECTION='" + HTTP_CONNECTION + '\'' +
                ", HTTP_UPGRADE_INSECURE_REQUESTS='" + HTTP_UPGRADE_INSECURE_REQUESTS + '\'' +
                ", HTTP_USER_AGENT='" + HTTP_USER_AGENT + '\'' +
                ", HTTP_ACCEPT='" + HTTP_ACCEPT + '\'' +
                ", HTTP_TG='" + HTTP_TG + '\'' +
                ", HTTP_ACCEPT_ENCODING='" + HTTP_ACCEPT_ENCODING + '\'' +
                ", HTTP_ACCEPT_LANGUAGE='" + HTTP_ACCEPT_LANGUAGE + '\'' +
                ", HTTP_COOKIE='" + HTTP_COOKIE + '\'' +
                ", PHP_SELF='" + PHP_SELF + '\'' +
                ", REQUEST_TIME_FLOAT='" + REQUEST_TIME_FLOAT + '\'' +
                ", REQUEST_TIME='" + REQUEST_TIME + '\'' +
                '}';
    }
}
