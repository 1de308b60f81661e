package www.keymakers.co.mansourcollege.services;

public class ServerConfig {
    /**
     * Config
     */
    public static final int CONNECTION_TIMEOUT = 5000;

    /**
     * Pages
     */
    public static final String DOMAIN = "http://203.0.113.10/backend/mobile/";
    public static final String TOKEN_REFRESH_PAGE = DOMAIN + "token_refresh.php";
}
