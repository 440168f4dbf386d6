package unnamed;

public interface Constants2 {
    Marker DEFAULT = new Marker((byte) 22);
}
