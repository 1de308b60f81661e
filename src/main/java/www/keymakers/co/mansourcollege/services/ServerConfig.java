/*
 * Holds the connection timeout and the server addresses. Every page address is built by appending
 * to DOMAIN, which itself extends ClientApiInterface.SERVER.
 */
package www.keymakers.co.mansourcollege.services;

import www.keymakers.co.communicationmodule.interfaces.ClientApiInterface;

public class ServerConfig {
    /**
     * Config
     */
    public static final int CONNECTION_TIMEOUT = 5000;

    /**
     * Pages
     */
    public static final String DOMAIN = ClientApiInterface.SERVER + "backend/mobile/";
    public static final String TOKEN_REFRESH_PAGE = DOMAIN + "token_refresh.php";
}
