// Unpacks every AAR dependency (classes onto the class paths, res/ for aapt), then runs Debian's
// aapt over the app's resources and the AARs' resources, and adds aapt's R sources to the build.
import java.util.zip.ZipFile

def unzip(File zip, File dest, boolean overwrite = true) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            if (!overwrite && out.exists()) return
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}
def target = new File(project.build.directory)
def aarDir = new File(target, 'aars')
def classes = new File(project.build.outputDirectory)
def gen = new File(target, 'generated-sources/r')
aarDir.mkdirs(); classes.mkdirs(); gen.mkdirs()

// Debian's aapt (v1) rejects a few constructs of newer AARs: rewrite them in the unpacked copy
def patchForAaptV1(File res) {
    if (!res.exists()) return
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8'), o = t
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
            t = t.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
            t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
        } else if (f.parentFile.name.startsWith('layout')) {
            t = t.replaceAll(/"@id\//, '"@+id/')
        }
        if (t != o) f.write(t, 'UTF-8')
    }
}

def resDirs = []
def packages = [] as LinkedHashSet
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        unzip(a.file, dir)
        patchForAaptV1(new File(dir, 'res'))
    }
    def jar = new File(dir, 'classes.jar')
    if (jar.exists()) unzip(jar, classes, false)
    def libs = new File(dir, 'libs')
    if (libs.exists()) libs.eachFileMatch(~/.*\.jar/) { unzip(it, classes, false) }
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (res.exists() && res.list().length > 0) resDirs << res
    if (rtxt.exists() && rtxt.length() > 0) {
        def m = new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/
        if (m.find()) packages << m.group(1)
    }
}
project.properties.getProperty('r.packages').split(':').each { packages << it }

// Pin the ids of the app's own resources to the numbers of the R$*.java tables
// (majority value per name), for the resources that exist; anim is left out (type 0x01 must be attr).
def pinned = [:].withDefault { [:].withDefault { [:].withDefault { 0 } } }
new File(project.basedir, 'src/main/java').eachFileRecurse { f ->
    def m = f.name =~ /^R\$(\w+)\.java$/
    if (!m.matches()) return
    def type = m.group(1)
    (f.text =~ /static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)/).each { all, name, v ->
        pinned[type][name][Long.decode(v) as int]++
    }
}
def defined = [:].withDefault { [] as LinkedHashSet }
def layoutIds = [] as LinkedHashSet
def valueTypes = ['string': 'string', 'color': 'color', 'dimen': 'dimen', 'string-array': 'array',
                  'integer-array': 'array', 'array': 'array', 'plurals': 'plurals']
def resRoot = new File(session.userProperties.getProperty('app.res') ?: project.properties.getProperty('app.res'))
if (!resRoot.absolute) resRoot = new File(project.basedir, resRoot.path)
if (resRoot.exists()) resRoot.eachDir { d ->
    def type = d.name.split('-')[0]
    d.eachFile { f ->
        if (type == 'values') {
            (f.text =~ /<(string|color|dimen|string-array|integer-array|array|plurals)\s+name="([^"]+)"/).each { all, tag, name -> defined[valueTypes[tag]] << name }
            (f.text =~ /<item\s+type="id"\s+name="([^"]+)"/).each { all, name -> defined['id'] << name }
        } else {
            if (type != 'anim') defined[type] << f.name.replaceFirst(/\..*$/, '')
            if (f.name.endsWith('.xml')) (f.text =~ /@\+id\/(\w+)/).each { all, name -> layoutIds << name }
        }
    }
}
// aapt v1 checks public ids before it reads the layouts' @+id: declare those ids as values too
def pub = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
(layoutIds - defined['id']).each { pub << "    <item type=\"id\" name=\"${it}\"/>\n"; defined['id'] << it }
defined.each { type, names ->
    names.each { name ->
        def votes = pinned[type].get(name)
        if (votes) pub << "    <public type=\"${type}\" name=\"${name}\" id=\"0x${Integer.toHexString(votes.max { it.value }.key)}\"/>\n"
    }
}
def genRes = new File(target, 'generated-res/values')
genRes.mkdirs()
new File(genRes, 'public.xml').text = pub.append('</resources>\n').toString()

def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', "${project.basedir}/src/main/AndroidManifest.xml",
           '-S', resRoot.path, '-S', genRes.parentFile.path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(project.basedir, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
cmd += ['-I', project.properties.getProperty('framework.res'),
        '--extra-packages', packages.join(':'),
        '-J', gen.path, '-F', new File(target, 'resources.ap_').path]
def proc = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
proc.consumeProcessOutput(out, err)
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n${err}\n${out}")
}
project.addCompileSourceRoot(gen.path)
