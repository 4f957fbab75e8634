package app.decode;

class RandomUtil {

    private RandomUtil() {
    }

    public static int randomInt(double min, double max) {
        return (int)(Math.random() * (max - min + 1) + min);
    }

}
