/*
 * Value object for client details whose client kind is one fixed constant, so only
 * androidClientInfo tells instances apart.
 */
package unnamed;

public final class ClientDetailsValue extends ClientDetails {
    public final AndroidClientDetails androidClientInfo;

    public ClientDetailsValue(AndroidClientDetails androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ClientDetails) {
            ClientDetails other = (ClientDetails) obj;
            if (ClientKind.ANDROID_FIREBASE.equals(ClientKind.ANDROID_FIREBASE) && this.androidClientInfo.equals(((ClientDetailsValue) other).androidClientInfo)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the constant kind hash with 1000003 and XORs in the info hash; because the kind
        // never varies, equal infos give equal hashes, matching equals.
        return this.androidClientInfo.hashCode() ^ ((ClientKind.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + ClientKind.ANDROID_FIREBASE + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
