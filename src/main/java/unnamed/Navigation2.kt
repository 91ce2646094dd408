package unnamed

interface Navigation2
