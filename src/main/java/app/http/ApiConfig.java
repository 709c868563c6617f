package app.http;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestPath;
import com.hjq.http.config.IRequestType;

import com.hjq.http.model.BodyType;

/**
 * Supplies request settings through three interfaces; getType() fixes every request body to form
 * encoding.
 */
public class ApiConfig implements IRequestServer, IRequestPath, IRequestType {
    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getPath() {
        return "";
    }

    // server base address
    @Override
    public String getHost() {
        return System.getProperty("coffee.api.host", "https://shop.example/");
    }
}
